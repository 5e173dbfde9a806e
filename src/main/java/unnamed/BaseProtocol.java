package unnamed;

/**
 * 启动协议的标记接口
 */
public interface BaseProtocol {
}
