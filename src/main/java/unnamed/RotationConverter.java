/*
 * Converts between 3×3 rotation matrices and rotation vectors (unit axis times angle in radians),
 * and builds the rotation that turns one direction into another. The Vector3 and Matrix3 fields
 * are scratch space reused across calls, so concurrent calls on one instance overwrite each
 * other's intermediate values.
 */
package unnamed;

public class RotationConverter {
    private Vector3 quatA;
    private Vector3 quatB;
    private Vector3 quatC;
    private Vector3 quatD;
    private Vector3 quatE;

    private Matrix3 matrixA;
    private Matrix3 matrixB;

    private Vector3 quatF;
    private Vector3 quatG;

    public RotationConverter() {
        this.quatA = new Vector3();
        this.quatB = new Vector3();
        this.quatC = new Vector3();
        this.quatD = new Vector3();
        this.quatE = new Vector3();

        this.matrixA = new Matrix3();
        this.matrixB = new Matrix3();

        this.quatF = new Vector3();
        this.quatG = new Vector3();
    }

    /**
     * Rodrigues formula R = I + angle·[k]× + smallangle·[k]×². k may be any length, because the
     * two coefficients absorb it. Each off-diagonal pair shares smallangle times a component
     * product and differs by ± angle times the third component.
     */
    private static void computeRotationMatrix(Vector3 axis, double angle, double smallangle, Matrix3 output) {
        double dx2 = axis.x * axis.x;
        double dy2 = axis.y * axis.y;
        double dz2 = axis.z * axis.z;

        output.set(0, 0, 1.0 - (dy2 + dz2) * smallangle);
        output.set(1, 1, 1.0 - (dz2 + dx2) * smallangle);
        output.set(2, 2, 1.0 - (dx2 + dy2) * smallangle);

        dx2 = axis.z * angle;
        dy2 = axis.x * axis.y * smallangle;
        output.set(0, 1, dy2 - dx2);
        output.set(1, 0, dy2 + dx2);

        dx2 = axis.y * angle;
        dy2 = axis.x * axis.z * smallangle;
        output.set(0, 2, dy2 + dx2);
        output.set(2, 0, dy2 - dx2);

        dx2 = axis.x * angle;
        dy2 = axis.y * axis.z * smallangle;
        output.set(1, 2, dy2 - dx2);
        output.set(2, 1, dy2 + dx2);
    }


    private void buildMatrixFromVector(Vector3 vector3, Matrix3 output) {
        // The vector must be non-zero, as it is divided by its length; quatG holds the scaled copy
        // so the input is unchanged.
        quatG.copyFrom(vector3);
        quatG.scale(Math.PI / quatG.length());
        // rotation by PI: sin(PI)/PI = 0, (1 - cos(PI))/PI^2 = 2/PI^2
        computeRotationMatrix(quatG, 0.0, 0.20264236728467558, output);
    }

    public void toRotationVector(Matrix3 matrix3, Vector3 vector3) {
        // cos θ comes from the trace as (trace − 1)/2, and sin θ times the axis comes from the
        // antisymmetric part. E.g. a 90° turn about z has trace 1, so cos θ = 0, the vector is
        // (0,0,1), and acos gives (0,0,π/2).
        double fraction = (matrix3.get(0, 0) + matrix3.get(1, 1) + matrix3.get(2, 2) - 1.0) * 0.5;
        vector3.set((matrix3.get(2, 1) - matrix3.get(1, 2)) / 2.0,
                (matrix3.get(0, 2) - matrix3.get(2, 0)) / 2.0,
                (matrix3.get(1, 0) - matrix3.get(0, 1)) / 2.0);
        double sinAngle = vector3.length();
        double angle;
        if (fraction > 0.7071067811865476) {
            if (!(sinAngle > 0.0)) {
                return;
            }
            angle = Math.asin(sinAngle);
        } else {
            if (!(fraction > -0.7071067811865476)) {
                // Near 180°, each diagonal entry minus cos θ equals (1 − cos θ)·kᵢ², and the
                // symmetric off-diagonal averages equal (1 − cos θ)·kᵢkⱼ. So the row with the
                // largest diagonal term is a multiple of the axis; e.g. a half turn about x gives
                // diffX = 2 and the row (2,0,0).
                double flippedAngle = Math.PI - Math.asin(sinAngle);
                double diffX = matrix3.get(0, 0) - fraction;
                double diffY = matrix3.get(1, 1) - fraction;
                double diffZ = matrix3.get(2, 2) - fraction;
                Vector3 axis = quatF;
                double diffX2 = diffX * diffX;
                double diffY2 = diffY * diffY;
                double diff3 = diffZ * diffZ;
                if (diffX2 > diffY2 && diffX2 > diff3) {
                    axis.set(diffX,
                            (matrix3.get(1, 0) + matrix3.get(0, 1)) / 2.0,
                            (matrix3.get(0, 2) + matrix3.get(2, 0)) / 2.0);
                } else if (diffY2 > diff3) {
                    axis.set((matrix3.get(1, 0) + matrix3.get(0, 1)) / 2.0,
                            diffY,
                            (matrix3.get(2, 1) + matrix3.get(1, 2)) / 2.0);
                } else {
                    axis.set((matrix3.get(0, 2) + matrix3.get(2, 0)) / 2.0,
                            (matrix3.get(2, 1) + matrix3.get(1, 2)) / 2.0,
                            diffZ);
                }
                // That row fixes the axis only up to sign, so it is aligned with the sine vector;
                // at exactly 180° the dot product is 0 and the sign is kept.
                if (Vector3.dot(axis, vector3) < 0.0) {
                    axis.scale(-1.0);
                }
                axis.normalize();
                axis.scale(flippedAngle);
                vector3.copyFrom(axis);
                return;
            }
            angle = Math.acos(fraction);
        }
        vector3.scale(angle / sinAngle);
    }

    public void rotationBetween(Vector3 vector3A, Vector3 vector3B, Matrix3 output) {
        Vector3.cross(vector3A, vector3B, quatB);
        // Only exactly parallel or opposite inputs land here. A zero-length input also lands here,
        // and its dot product of 0 gives the identity; opposite inputs get a half turn about a
        // vector perpendicular to A.
        if (quatB.length() == 0.0) {
            if (Vector3.dot(vector3A, vector3B) >= 0.0) {
                output.setIdentity();
            } else {
                Vector3.perpendicular(vector3A, quatE);
                buildMatrixFromVector(quatE, output);
            }
        } else {
            // Both matrices hold an orthonormal frame (direction, common normal, normal ×
            // direction). So B·Aᵀ maps A's frame onto B's, which fixes the normal and turns A's
            // direction into B's.
            quatC.copyFrom(vector3A);
            quatD.copyFrom(vector3B);
            quatB.normalize();
            quatC.normalize();
            quatD.normalize();

            Matrix3 mat = matrixA;
            mat.setColumn(0, quatC);
            mat.setColumn(1, quatB);
            Vector3.cross(quatB, quatC, quatA);
            mat.setColumn(2, quatA);

            mat = matrixB;
            mat.setColumn(0, quatD);
            mat.setColumn(1, quatB);
            Vector3.cross(quatB, quatD, quatA);
            mat.setColumn(2, quatA);

            matrixA.transpose();
            Matrix3.multiply(matrixB, matrixA, output);
        }
    }
}
