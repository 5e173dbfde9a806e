package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 本地配置读取出错的上报
 */
public class ErrorReport extends BaseResponse {
    @JSONField(name = "error_key")
    public String key;
    @JSONField(name = "error_value")
    public String value;
    @JSONField(name = "error_tag")
    public String tag;
}
