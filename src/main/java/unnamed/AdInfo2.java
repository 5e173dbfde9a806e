package unnamed;

public class AdInfo2 {
    private String adName;
    private String adType;

    /**
     * 广告标题
     */
    private String title;
    /**
     * 广告语
     */
    private String content;
    /**
     * 图片地址
     */
    private String iconUrl;


    public void setContent(String content) {
        this.content = content;
    }

    public boolean canEqual(Object other) {
        return other instanceof AdInfo2;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getAdName() {
        return this.adName;
    }

    public String getContent() {
        return this.content;
    }

    public String getAdType() {
        return this.adType;
    }

    public String getTitle() {
        return this.title;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof AdInfo2)) {
            return false;
        } else {
            AdInfo2 adInfo2 = (AdInfo2) o;
            if (!adInfo2.canEqual(this)) {
                return false;
            } else {
                label71:
                {
                    Object this$adName = this.getAdName();
                    Object other$adName = adInfo2.getAdName();
                    if (this$adName == null) {
                        if (other$adName == null) {
                            break label71;
                        }
                    } else if (this$adName.equals(other$adName)) {
                        break label71;
                    }

                    return false;
                }

                Object this$adType = this.getAdType();
                Object other$adType = adInfo2.getAdType();
                if (this$adType == null) {
                    if (other$adType != null) {
                        return false;
                    }
                } else if (!this$adType.equals(other$adType)) {
                    return false;
                }

                Object this$title = this.getTitle();
                Object other$title = adInfo2.getTitle();
                if (this$title == null) {
                    if (other$title != null) {
                        return false;
                    }
                } else if (!this$title.equals(other$title)) {
                    return false;
                }

                Object this$content = this.getContent();
                Object other$content = adInfo2.getContent();
                if (this$content == null) {
                    if (other$content != null) {
                        return false;
                    }
                } else if (!this$content.equals(other$content)) {
                    return false;
                }

                Object this$iconUrl = this.getIconUrl();
                Object other$iconUrl = adInfo2.getIconUrl();
                if (this$iconUrl == null) {
                    if (other$iconUrl != null) {
                        return false;
                    }
                } else if (!this$iconUrl.equals(other$iconUrl)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        Object $adName = this.getAdName();
        result = result * 59 + ($adName == null ? 43 : $adName.hashCode());
        Object $adType = this.getAdType();
        result = result * 59 + ($adType == null ? 43 : $adType.hashCode());
        Object $title = this.getTitle();
        result = result * 59 + ($title == null ? 43 : $title.hashCode());
        Object $content = this.getContent();
        result = result * 59 + ($content == null ? 43 : $content.hashCode());
        Object $iconUrl = this.getIconUrl();
        result = result * 59 + ($iconUrl == null ? 43 : $iconUrl.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + this.getAdName() + StringDecoder.decode("") + this.getAdType() + StringDecoder.decode("") + this.getTitle() + StringDecoder.decode("") + this.getContent() + StringDecoder.decode("") + this.getIconUrl() + StringDecoder.decode("");
    }
}
