package unnamed;

public class ConfigKeys {

    public static String prefixText = xh.decode("");
    public static String suffixText = xh.decode("");

}
