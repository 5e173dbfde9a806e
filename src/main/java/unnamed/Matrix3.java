package unnamed;

/** A 3x3 matrix of doubles, row by row, with the operations the orientation filter uses. */
public class Matrix3 {
    private final double[] m = new double[9];

    public void set(int row, int col, double value) {
        m[row * 3 + col] = value;
    }

    public double get(int row, int col) {
        return m[row * 3 + col];
    }

    public void set(Matrix3 other) {
        System.arraycopy(other.m, 0, m, 0, 9);
    }

    public void setZero() {
        java.util.Arrays.fill(m, 0.0);
    }

    public void setIdentity() {
        setDiagonal(1.0);
    }

    /** Sets the diagonal to {@code value} and every other entry to zero. */
    public void setDiagonal(double value) {
        setZero();
        m[0] = value;
        m[4] = value;
        m[8] = value;
    }

    public void setColumn(int col, Vector3 v) {
        m[col] = v.x;
        m[3 + col] = v.y;
        m[6 + col] = v.z;
    }

    public void scale(double s) {
        for (int i = 0; i < 9; i++) {
            m[i] *= s;
        }
    }

    public void plusEquals(Matrix3 other) {
        for (int i = 0; i < 9; i++) {
            m[i] += other.m[i];
        }
    }

    public void minusEquals(Matrix3 other) {
        for (int i = 0; i < 9; i++) {
            m[i] -= other.m[i];
        }
    }

    public void transpose() {
        double t = m[1]; m[1] = m[3]; m[3] = t;
        t = m[2]; m[2] = m[6]; m[6] = t;
        t = m[5]; m[5] = m[7]; m[7] = t;
    }

    public void transpose(Matrix3 result) {
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                result.m[c * 3 + r] = m[r * 3 + c];
            }
        }
    }

    /** Puts the inverse into {@code result}; answers false, leaving it as it was, when this matrix is singular. */
    public boolean invert(Matrix3 result) {
        double c00 = m[4] * m[8] - m[5] * m[7];
        double c01 = m[5] * m[6] - m[3] * m[8];
        double c02 = m[3] * m[7] - m[4] * m[6];
        double det = m[0] * c00 + m[1] * c01 + m[2] * c02;
        if (det == 0.0) {
            return false;
        }
        double inv = 1.0 / det;
        double[] r = {
                c00 * inv, (m[2] * m[7] - m[1] * m[8]) * inv, (m[1] * m[5] - m[2] * m[4]) * inv,
                c01 * inv, (m[0] * m[8] - m[2] * m[6]) * inv, (m[2] * m[3] - m[0] * m[5]) * inv,
                c02 * inv, (m[1] * m[6] - m[0] * m[7]) * inv, (m[0] * m[4] - m[1] * m[3]) * inv};
        System.arraycopy(r, 0, result.m, 0, 9);
        return true;
    }

    public static void add(Matrix3 a, Matrix3 b, Matrix3 result) {
        for (int i = 0; i < 9; i++) {
            result.m[i] = a.m[i] + b.m[i];
        }
    }

    public static void multiply(Matrix3 a, Matrix3 b, Matrix3 result) {
        double[] r = new double[9];
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                r[row * 3 + col] = a.m[row * 3] * b.m[col] + a.m[row * 3 + 1] * b.m[3 + col]
                        + a.m[row * 3 + 2] * b.m[6 + col];
            }
        }
        System.arraycopy(r, 0, result.m, 0, 9);
    }

    public static void multiplyVector(Matrix3 a, Vector3 v, Vector3 result) {
        result.set(a.m[0] * v.x + a.m[1] * v.y + a.m[2] * v.z,
                a.m[3] * v.x + a.m[4] * v.y + a.m[5] * v.z,
                a.m[6] * v.x + a.m[7] * v.y + a.m[8] * v.z);
    }
}
