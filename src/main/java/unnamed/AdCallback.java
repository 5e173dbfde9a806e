package unnamed;

/**
 * ecpm 上报的回调配置
 */
public interface AdCallback {

    /** ecpm 达到上报条件 */
    void onEcpmReached(String positionId, double ecpm);
}
