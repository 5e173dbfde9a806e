package unnamed;

/** Rotations from rotation vectors (axis times angle in radians). */
public final class RotationMath {
    private RotationMath() {
    }

    /** Rodrigues' formula: the rotation by |v| about v. */
    public static void rotationFromVector(Vector3 v, Matrix3 result) {
        double theta2 = Vector3.dot(v, v);
        double theta = Math.sqrt(theta2);
        double a;
        double b;
        if (theta2 < 1e-8) {
            a = 1.0 - theta2 / 6.0;
            b = 0.5 - theta2 / 24.0;
        } else {
            a = Math.sin(theta) / theta;
            b = (1.0 - Math.cos(theta)) / theta2;
        }
        double xx = v.x * v.x;
        double yy = v.y * v.y;
        double zz = v.z * v.z;
        result.set(0, 0, 1.0 - b * (yy + zz));
        result.set(1, 1, 1.0 - b * (xx + zz));
        result.set(2, 2, 1.0 - b * (xx + yy));
        result.set(0, 1, b * v.x * v.y - a * v.z);
        result.set(1, 0, b * v.x * v.y + a * v.z);
        result.set(0, 2, b * v.x * v.z + a * v.y);
        result.set(2, 0, b * v.x * v.z - a * v.y);
        result.set(1, 2, b * v.y * v.z - a * v.x);
        result.set(2, 1, b * v.y * v.z + a * v.x);
    }
}
