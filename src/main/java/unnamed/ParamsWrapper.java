/*
 * Adapts an AdInfo2 into the BaseParams shape by copying its name, type, title, icon URL and
 * content. With null input, those fields keep their defaults, and the source type is a fixed
 * decoded string.
 */
package unnamed;

public class ParamsWrapper extends BaseParams<AdInfo2> {

    public ParamsWrapper(AdInfo2 oriParams) {
        super(oriParams);
        if (null != oriParams){
            adName = oriParams.getAdName();
            adType = oriParams.getAdType();
            title = oriParams.getTitle();
            iconUrl = oriParams.getIconUrl();
            content = oriParams.getContent();
        }
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }
}
