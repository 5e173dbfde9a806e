/*
 * Mutable record of one ad's statistics state: whether it loaded and was clicked, its show and
 * click times and counts, its source string and the StatisticsAdBean it describes. Setters
 * overwrite fields with no checks, and nothing here ties the flags to the counters. equals and
 * hashCode cover all eight fields, and canEqual keeps equality symmetric when subclasses exist.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * 广告统计记录的数据bean
 */
public class AdStatisticsRecord {

    private boolean loaded;
    private long showTime;
    private boolean clicked;
    private long clickTime;
    private int showCount;
    private int clickCount;
    private StatisticsAdBean adBean;
    private String adSource;

    public boolean isClicked() {
        return clicked;
    }

    /**
     * equals calls this on the other object with itself as the argument. A subclass that overrides
     * it to require its own type therefore makes a.equals(b) and b.equals(a) both false, rather
     * than only one of them.
     */
    public boolean canEqual(Object other) {
        return other instanceof AdStatisticsRecord;
    }

    public int getShowCount() {
        return showCount;
    }

    public StatisticsAdBean getAdBean() {
        return adBean;
    }

    public long getShowTime() {
        return showTime;
    }

    public int getClickCount() {
        return clickCount;
    }

    public long getClickTime() {
        return clickTime;
    }

    public String getAdSource() {
        return adSource;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setAdBean(StatisticsAdBean adBean) {
        this.adBean = adBean;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdStatisticsRecord)) {
            return false;
        }
        // Primitive fields are compared first. Source and bean come last and count as equal when
        // both are null, otherwise by their own equals.
        AdStatisticsRecord other = (AdStatisticsRecord) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (getShowTime() != other.getShowTime()) {
            return false;
        }
        if (getClickTime() != other.getClickTime()) {
            return false;
        }
        if (getShowCount() != other.getShowCount()) {
            return false;
        }
        if (getClickCount() != other.getClickCount()) {
            return false;
        }
        if (isLoaded() != other.isLoaded()) {
            return false;
        }
        if (isClicked() != other.isClicked()) {
            return false;
        }
        String source = getAdSource();
        String otherSource = other.getAdSource();
        if (source == null ? otherSource != null : !source.equals(otherSource)) {
            return false;
        }
        StatisticsAdBean bean = getAdBean();
        StatisticsAdBean otherBean = other.getAdBean();
        if (bean == null ? otherBean != null : !bean.equals(otherBean)) {
            return false;
        }
        return true;
    }

    /**
     * The result starts at 1, and each step multiplies by 59 and adds one field's hash. True adds
     * 79 and false adds 97, whichever form the ternary takes, and a null source or bean adds 43.
     */
    @Override
    public int hashCode() {
        long showTimeValue = getShowTime();
        long clickTimeValue = getClickTime();
        // Shift binds tighter than XOR, so each long is XORed with its upper 32 bits and then cast
        // to int. For example, 0x100000005 folds to 1 ^ 5 = 4. The first term adds 59 because 1 *
        // 59 = 59.
        int result = ((((((int) (showTimeValue ^ showTimeValue >>> 32) + 59) * 59
                + (int) (clickTimeValue >>> 32 ^ clickTimeValue)) * 59 + getShowCount()) * 59 + getClickCount()) * 59
                + (isLoaded() ? 79 : 97)) * 59 + (!isClicked() ? 97 : 79);
        String source = getAdSource();
        int withSource = result * 59 + (source == null ? 43 : source.hashCode());
        StatisticsAdBean bean = getAdBean();
        return withSource * 59 + (bean != null ? bean.hashCode() : 43);
    }

    @Override
    public String toString() {
        // Joins field values in the order show time, click time, show count, click count, source,
        // bean, loaded, clicked. A decoded label comes before each value and after the last, and a
        // null source or bean prints as null.
        return StringDecoder.decode("") + getShowTime()
                + StringDecoder.decode("") + getClickTime()
                + StringDecoder.decode("") + getShowCount() + StringDecoder.decode("")
                + getClickCount() + StringDecoder.decode("") + getAdSource()
                + StringDecoder.decode("") + getAdBean()
                + StringDecoder.decode("") + isLoaded()
                + StringDecoder.decode("") + isClicked() + StringDecoder.decode("");
    }

}
