/*
 * Holds string keys as interface constants whose values StringDecoder.decode produces at runtime;
 * the outer interface and each nested one are initialized on first use of one of their fields.
 */
package unnamed;

/**
 * 字符串常量类
 *
 */
public interface StringConstants {

    /**
     * These are not compile-time constants, so callers read them at runtime and cannot use them as
     * switch case labels.
     */
    String keyPrimary = StringDecoder.decode("");
    String keySecondary = StringDecoder.decode("");

    interface NestedKeys {
        String nestedKey = StringDecoder.decode("");
    }

    /**
     * Declaration order, with key14 before key13 and similar swaps, only sets the order of the
     * decode calls; callers refer to the fields by name.
     */
    interface TagKeys {
        String key01 = StringDecoder.decode("");
        String key02 = StringDecoder.decode("");
        String key03 = StringDecoder.decode("");
        String key04 = StringDecoder.decode("");
        String key05 = StringDecoder.decode("");
        String key06 = StringDecoder.decode("");
        String key07 = StringDecoder.decode("");
        String key08 = StringDecoder.decode("");
        String key09 = StringDecoder.decode("");
        String key10 = StringDecoder.decode("");
        String key11 = StringDecoder.decode("");
        String key12 = StringDecoder.decode("");
        String key14 = StringDecoder.decode("");
        String key13 = StringDecoder.decode("");
        String key15 = StringDecoder.decode("");
        String key16 = StringDecoder.decode("");
        String key18 = StringDecoder.decode("");
        String key17 = StringDecoder.decode("");
        String key19 = StringDecoder.decode("");
        String key24 = StringDecoder.decode("");
        String key21 = StringDecoder.decode("");
        String key20 = StringDecoder.decode("");
        String key22 = StringDecoder.decode("");
        String key23 = StringDecoder.decode("");
        String key26 = StringDecoder.decode("");
        String key25 = StringDecoder.decode("");
        String key27 = StringDecoder.decode("");
        String key29 = StringDecoder.decode("");
        String key28 = StringDecoder.decode("");
    }
}
