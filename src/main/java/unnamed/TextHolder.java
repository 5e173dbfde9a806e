/*
 * Mutable holder for one string with value-based equality: two holders are equal when both texts
 * are null or both are equal strings, and canEqual lets a subclass refuse equality with this
 * class.
 */
package unnamed;

public class TextHolder {
    //暂存的文字输入信息
    private String text;

    public TextHolder() {
    }

    public boolean canEqual(final Object other) {
        return other instanceof TextHolder;
    }

    public String getText() {
        return this.text;
    }

    public void setText(final String text) {
        this.text = text;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof TextHolder)) return false;
        final TextHolder other = (TextHolder) o;
        // The reverse check fails when the other object is a subclass whose canEqual rejects
        // TextHolder, which keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$text = this.getText();
        final Object other$text = other.getText();
        if (this$text == null ? other$text != null : !this$text.equals(other$text)) return false;
        return true;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $text = this.getText();
        // Example: a null text gives 1 * 59 + 43 = 102; otherwise the result is 59 plus the
        // string's hash.
        result = result * PRIME + ($text == null ? 43 : $text.hashCode());
        return result;
    }

    public String toString() {
        return StringDecoder.decode("") + this.getText() + StringDecoder.decode("");
    }
}
