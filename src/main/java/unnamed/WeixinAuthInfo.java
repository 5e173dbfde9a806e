package unnamed;

/** What a WeChat authorisation hands back: the authorisation code and the user's public profile. */
public class WeixinAuthInfo {
    public String code;
    public String openId;
    public String unionId;
    public String nickname;
    public String headImgUrl;
}
