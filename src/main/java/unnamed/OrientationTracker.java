/*
 * Tracks device orientation as a 3x3 rotation with an extended Kalman filter. processAccelerometer
 * is the predict step: it treats its vector as an angular rate, rotates orientation by it over the
 * measured time step and grows the covariance. processGyroscope is the update step: it corrects
 * orientation so that the fixed gravity reference, rotated, points along the measured vector,
 * using a numeric Jacobian and a noise level that rises as the measured magnitude fluctuates.
 * getRotationMatrix extrapolates the latest rate into a 4x4 array; reset and both process methods
 * are synchronized.
 */
package unnamed;

/**
 * 基于线加速度计和陀螺仪的设备方向追踪器。
 */
public class OrientationTracker {
    /**
     * Used as the filter's state covariance P: starts at 25 on the diagonal, grows in each predict
     * step and shrinks in each update.
     */
    private Matrix3 processNoise;
    private Matrix3 accelNoise;
    /**
     * Measurement noise R added to the innovation covariance; updateMotionThreshold rewrites its
     * diagonal on every processGyroscope call.
     */
    private Matrix3 adaptiveNoise;
    /**
     * accelBias, gyroBias and gyroCov hold S, the Jacobian H and the gain K of the current update
     * step.
     */
    private Matrix3 accelBias;
    private Matrix3 gyroBias;
    private Matrix3 gyroCov;
    private RotationConverter estimator;
    private Vector3 tempVector1;
    /**
     * Residual of the current update, as a rotation vector from the predicted direction to the
     * measured one.
     */
    private Vector3 accelVector;
    /**
     * Latest vector passed to processGyroscope.
     */
    private Vector3 gravityVector;

    /**
     * Fixed reference (0, 0, 9.81) that orientation is expected to map onto the measured vector.
     */
    private Vector3 gravity;
    private Vector3 referenceUp;

    /**
     * Nanosecond timestamp of the previous processAccelerometer call; 0 means none yet, so the
     * first call only records it.
     */
    private long lastTimestamp;

    /**
     * Vector from the latest processAccelerometer call, extrapolated by getRotationMatrix.
     */
    private final Vector3 lastAccel = new Vector3();

    /**
     * Running average of the change in measured magnitude between processGyroscope calls, and the
     * previous magnitude it is measured against.
     */
    private double averageDt = 0;
    private double lastSample = 0;

    private boolean warmedUp = true;
    private float smoothedDelta;
    private boolean hasLastSample;
    private int sampleCount;
    /**
     * Output of toMatrix4x4; every getRotationMatrix call returns this same array, overwriting the
     * last result.
     */
    private double[] matrixBuffer = new double[16];

    // 方向估计矩阵
    private Matrix3 orientation;
    /**
     * F, the rotation of the latest predict or correction step; propagateCovariance applies it to
     * P and then resets it to identity.
     */
    private Matrix3 predictedOrientation;
    /**
     * Used as process noise Q: scaled by dt² and added to P in each predict step.
     */
    private Matrix3 measurementNoise;

    /**
     * False until processGyroscope has aligned orientation with a first measurement; reset clears
     * it.
     */
    private boolean initialized = false;
    private boolean gyroReady;

    private Vector3 correctionVector;
    private Vector3 angleVector;  // 用于计算预测旋转的角度向量
    private Vector3 tmpVec6;
    private Matrix3 gainTmp;
    private Matrix3 predictRot;
    private Matrix3 predictedRotation;  // 用于计算预测旋转矩阵的临时变量
    private Matrix3 jacobian;
    private Matrix3 scaledCov;  // 用于 predict 缩放协方差矩阵的临时变量
    private Matrix3 perturbedRot;
    private Matrix3 perturbedMeas;
    private Matrix3 jacobianCol;
    private Matrix3 tmpMatrix1;
    private Matrix3 tmpMatrix2;
    private Matrix3 tmpMatrix3;
    private Matrix3 tmpMatrix4;
    private Matrix3 tmpMatrix5;
    private Matrix3 tmpMatrix6;
    private Matrix3 tmpMatrix7;
    private Matrix3 tmpMatrix8;
    private Matrix3 tmpMatrix9;
    private Matrix3 tmpMatrix10;
    private Matrix3 tmpMatrix11;
    private Vector3 perturbedVec;  // 用于计算雅可比矩阵的临时变量
    private Vector3 unitVec;
    private Vector3 diffVec;
    private Vector3 tmpVec2;
    private Vector3 tmpVec3;
    private Vector3 tmpVec4;
    private Vector3 tmpVec5;

    public OrientationTracker() {
        orientation = new Matrix3();
        predictedOrientation = new Matrix3();
        processNoise = new Matrix3();
        measurementNoise = new Matrix3();
        accelNoise = new Matrix3();
        adaptiveNoise = new Matrix3();
        accelBias = new Matrix3();
        gyroBias = new Matrix3();
        gyroCov = new Matrix3();
        accelVector = new Vector3();
        gravityVector = new Vector3();
        tempVector1 = new Vector3();
        deltaVector = new Vector3();
        correctionVector = new Vector3();
        gravity = new Vector3();
        referenceUp = new Vector3();
        predictRot = new Matrix3();
        predictedRotation = new Matrix3();  // 初始化用于计算预测旋转矩阵的临时变量
        angleVector = new Vector3();
        jacobian = new Matrix3();
        gainTmp = new Matrix3();
        scaledCov = new Matrix3();
        tmpVec2 = new Vector3();
        tmpVec3 = new Vector3();
        tmpVec4 = new Vector3();
        tmpVec5 = new Vector3();
        tmpVec6 = new Vector3();
        perturbedRot = new Matrix3();
        perturbedMeas = new Matrix3();
        jacobianCol = new Matrix3();
        tmpMatrix1 = new Matrix3();
        tmpMatrix2 = new Matrix3();
        tmpMatrix3 = new Matrix3();
        tmpMatrix4 = new Matrix3();
        tmpMatrix5 = new Matrix3();
        tmpMatrix6 = new Matrix3();
        tmpMatrix7 = new Matrix3();
        tmpMatrix8 = new Matrix3();
        tmpMatrix9 = new Matrix3();
        tmpMatrix10 = new Matrix3();
        tmpMatrix11 = new Matrix3();
        perturbedVec = new Vector3();
        unitVec = new Vector3();
        diffVec = new Vector3();

        estimator = new RotationConverter();
        reset();
    }
    
    // 根据时间戳更新平滑后的时间间隔
    private void accumulateDeltaTime(float deltaTime) {
        // The first accepted gap seeds the average directly; later gaps blend in with weight 0.05,
        // e.g. an average of 0.010 and a new 0.020 give 0.0105.
        if (!hasLastSample) {
            smoothedDelta = deltaTime;
            sampleCount = 1;
            hasLastSample = true;
        } else {
            smoothedDelta = smoothedDelta * 0.950000f + deltaTime  * 0.050000012f;
            if (++sampleCount > 10) {
                warmedUp = true;
            }
        }
    }
    
    // 计算给定方向下的测量残差
    private void updateStateFromMeasurement(Matrix3 matrix3, Vector3 vector3) {
        // 计算预测的测量值：预测旋转乘以重力
        Matrix3.multiplyVector(matrix3, gravity, tempVector1);
        // 计算新测量值与预测测量值之间的差异
        estimator.rotationBetween(tempVector1, gravityVector, tmpMatrix10);
        // 将差异旋转转换为向量
        estimator.toRotationVector(tmpMatrix10, vector3);
    }

    private Vector3 deltaVector;
    
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Writes the 3x3 matrix column-major into a 4x4 buffer: entry (r, c) goes to index c*4 + r, so
     * (1, 2) lands at 9; the remaining slots are identity padding.
     */
    private double[] toMatrix4x4(Matrix3 matrix) {
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                matrixBuffer[c * 4 + r] = matrix.get(r, c);
            }
        }

        matrixBuffer[11] = 0.0;
        matrixBuffer[7] = 0.0;
        matrixBuffer[3] = 0.0;
        matrixBuffer[14] = 0.0;
        matrixBuffer[13] = 0.0;
        matrixBuffer[12] = 0.0;

        matrixBuffer[15] = 1.0;

        return matrixBuffer;
    }

    // 根据加速度模长的变化自适应调整测量噪声
    private void updateMotionThreshold(double deltaTime) {

        // 计算模长变化量
        final double delta = Math.abs(deltaTime - lastSample);
        lastSample = deltaTime;

        // 更新运动阈值
        averageDt = averageDt * 0.5 + delta * 0.5;
        // Maps the averaged change to a standard deviation: an average of 0.03 gives 0.75 +
        // 6.25·0.2 = 2.0, so variance 4.0, while 0.3 or more hits the cap of 7 (variance 49). On
        // the very first call lastSample is 0, so the full magnitude of about 9.81 counts as
        // change and yields the cap.
        final double normalized = averageDt / 0.15;
        final double threshold = Math.min(7.0, 0.75 + 6.25 * normalized);

        // 设置加速度阈值
        adaptiveNoise.setDiagonal(threshold * threshold);
    }

    // 用预测旋转传播协方差：P = F·P·Fᵀ，然后将 F 重置为单位阵
    private void propagateCovariance() {
        predictedOrientation.transpose(tmpMatrix8);
        Matrix3.multiply(processNoise, tmpMatrix8, tmpMatrix9);
        Matrix3.multiply(predictedOrientation, tmpMatrix9, processNoise);
        // Resetting F keeps the same rotation from being applied to P twice.
        predictedOrientation.setIdentity();
    }

    /**
     * Restores orientation, covariance, noise matrices and the gravity reference to their starting
     * values and clears initialized; the smoothed time step, sample counters and motion-average
     * state are kept.
     */
    public synchronized void reset() {
        lastTimestamp = 0;
        orientation.setIdentity();
        predictedOrientation.setIdentity();
        processNoise.setZero();
        processNoise.setDiagonal(5*5);
        measurementNoise.setZero();
        measurementNoise.setDiagonal(1.0);
        accelNoise.setZero();
        accelNoise.setDiagonal(0.25*0.25);
        adaptiveNoise.setZero();
        adaptiveNoise.setDiagonal(0.75*0.75);
        accelBias.setZero();
        gyroBias.setZero();
        gyroCov.setZero();
        accelVector.setZero();
        gravityVector.setZero();
        tempVector1.setZero();
        deltaVector.setZero();
        correctionVector.setZero();
        gravity.set(0.0, 0.0, 9.81);
        referenceUp.set(0.0, 1.0, 0.0);

        initialized = false;
        gyroReady = false;
    }
    
    /**
     * timestamp is in nanoseconds, so a 5 ms gap gives dt = 0.005 s; gaps over 0.04 s are replaced
     * rather than integrated, so a pause in events does not produce one large rotation.
     */
    public synchronized void processAccelerometer(Vector3 acceleration, long timestamp) {
        if (lastTimestamp != 0) {
            float deltaTime = (timestamp - lastTimestamp) * 1e-9f; // 从纳秒转换为秒
            
            // 时间间隔异常时改用平滑后的间隔
            if (deltaTime > 0.04f) {
                // 已经热身
                if (warmedUp) {
                    // With warmedUp starting true, an oversized gap takes smoothedDelta, which is
                    // still 0 until a normal gap has been averaged in.
                    deltaTime = smoothedDelta;
                } else {
                    deltaTime = 0.01f;
                }
            } else {
                // 间隔正常，更新平滑后的时间间隔
                accumulateDeltaTime(deltaTime);
            }

            deltaVector.copyFrom(acceleration);

            // 缩放陀螺仪值，考虑时间间隔(dt)
            deltaVector.scale(-deltaTime);

            // 从轴-角度向量创建旋转
            RotationMath.rotationFromVector(deltaVector, predictedOrientation);

            // orientation = F · orientation
            gainTmp.set(orientation);
            Matrix3.multiply(predictedOrientation, orientation, gainTmp);
            orientation.set(gainTmp);

            propagateCovariance();

            // P = P + Q·dt²
            scaledCov.set(measurementNoise);
            // With Q's diagonal of 1 and dt = 0.01, this adds 1e-4 to each diagonal entry of P.
            scaledCov.scale(deltaTime * deltaTime);
            processNoise.plusEquals(scaledCov);
        }
        
        lastTimestamp = timestamp;
        // Kept so getRotationMatrix can extrapolate past the last sample.
        lastAccel.copyFrom(acceleration);
    }

    /**
     * Predicts orientation deltaTime seconds past the last processAccelerometer call with the same
     * sign and scaling as the predict step, without changing filter state; it is not synchronized
     * and returns the shared buffer.
     */
    public double[] getRotationMatrix(double deltaTime) {
        // 按给定时间外推最近一次的角速度，预测旋转
        final Vector3 angle = angleVector;
        angle.copyFrom(lastAccel);
        angle.scale(-deltaTime);

        Matrix3 rot = predictRot;
        RotationMath.rotationFromVector(angle, rot);

        Matrix3 predictedOrientation = predictedRotation;
        Matrix3.multiply(rot, orientation, predictedOrientation);

        return this.toMatrix4x4(predictedOrientation);
    }
    
    /**
     * The motion threshold is updated before the initialized check, so even the first call feeds
     * the averaging; that first call only aligns orientation and leaves P untouched.
     */
    public synchronized void processGyroscope(Vector3 accel, long timestamp) {
        gravityVector.copyFrom(accel);

        updateMotionThreshold(gravityVector.length());

        // 如果已初始化，进行预测和更新
        if (initialized) {
            // 计算当前方向下的测量残差
            updateStateFromMeasurement(orientation, accelVector);

            // 计算雅可比矩阵 get jacobian
            double scale = 1e7;

            // 对每个轴做微小扰动，数值求雅可比矩阵
            for (int i = 0; i < 3; i++) {
                final Vector3 unit = unitVec;
                unit.setZero();
                unit.setComponent(i, 1e-7);

                // 由扰动向量创建旋转
                Matrix3 perturbed = perturbedRot;
                RotationMath.rotationFromVector(unit, perturbed);

                // 扰动后的方向
                Matrix3 rotation = perturbedMeas;
                Matrix3.multiply(perturbed, orientation, rotation);

                // 扰动后的测量残差
                updateStateFromMeasurement(rotation, perturbedVec);

                // 计算分差
                final Vector3 perturbedVec = this.perturbedVec;
                // Column i becomes (base residual − perturbed residual) / 1e-7, a one-sided finite
                // difference along axis i.
                Vector3.subtract(accelVector, perturbedVec, diffVec);
                diffVec.scale(scale);

                // 写入雅可比矩阵的第 i 列
                gyroBias.setColumn(i, diffVec);
            }

            // 扩展卡尔曼滤波的更新步骤
            // jacobianCol = Hᵀ
            gyroBias.transpose(jacobianCol);

            // 新息协方差 S = H·P·Hᵀ + R
            Matrix3.multiply(processNoise, jacobianCol, tmpMatrix1);
            Matrix3.multiply(gyroBias, tmpMatrix1, tmpMatrix2);
            Matrix3.add(tmpMatrix2, adaptiveNoise, accelBias);  // 此处叠加自适应噪声

            // 卡尔曼增益 K = P·Hᵀ·S⁻¹
            accelBias.invert(jacobianCol);
            gyroBias.transpose(tmpMatrix1);
            Matrix3.multiply(tmpMatrix1, jacobianCol, tmpMatrix2);
            // gyroCov now holds the gain K = P·Hᵀ·S⁻¹.
            Matrix3.multiply(processNoise, tmpMatrix2, gyroCov);

            // 由测量残差计算校正向量
            Matrix3.multiplyVector(gyroCov, accelVector, correctionVector);

            // 更新协方差 P = (I - K·H)·P
            Matrix3.multiply(gyroCov, gyroBias, jacobianCol);
            tmpMatrix1.setIdentity();
            tmpMatrix1.minusEquals(jacobianCol);
            Matrix3.multiply(tmpMatrix1, processNoise, jacobianCol);
            processNoise.set(jacobianCol);

            // 创建校正的旋转矩阵
            RotationMath.rotationFromVector(correctionVector, predictedOrientation);

            final Matrix3 correctedRotation = predictedOrientation;
            final Matrix3 orientation = this.orientation;

            // Applies the correction on the left, in the same order as the predict step, then
            // propagateCovariance rotates P by that correction and resets F.
            Matrix3.multiply(correctedRotation, orientation, orientation);
            propagateCovariance();

        } else {
            // 首次初始化方向估计
            estimator.rotationBetween(gravity, gravityVector, orientation);
            initialized = true;
        }
    }
}
