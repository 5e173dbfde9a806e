package unnamed;

import java.io.Serializable;

/**
 * 上报对象基类：带 @JSONField 的字段会被上报（见 JsonFieldPreFilter）
 */
public class BaseResponse implements Serializable {
}
