/*
 * Groups string constants into nested interfaces, each one produced by a StringDecoder.decode
 * call, so callers reach them as StringPool.GroupX.GroupXEntries.entryXn. Interface fields are
 * implicitly public static final. Because a method call is not a compile-time constant, the values
 * are not inlined into callers, and reading any field runs the decode calls of the interface that
 * declares it. Each nested interface is initialized on its own, so reading a GroupF entry does not
 * decode GroupA's fields or those of StringPool itself.
 */
package unnamed;

public interface StringPool {

    /**
     * Top-level valueA is a separate field from GroupA.valueA. Inside GroupA the simple name
     * valueA means the nested one, and the same holds for valueB and valueC in their groups.
     */
    String valueA = StringDecoder.decode("");

    String valueB = StringDecoder.decode("");

    String valueC = StringDecoder.decode("");

    /**
     * Every group from A to G pairs one value field with an Entries interface. GroupH alone has no
     * Entries interface and holds three value fields instead.
     */
    interface GroupA {
        String valueA = StringDecoder.decode("");

        /**
         * Entries live in their own interface, so reading GroupA.valueA does not decode entryA1 or
         * entryA2, and the reverse also holds.
         */
        interface GroupAEntries {
            String entryA1 = StringDecoder.decode("");
            String entryA2 = StringDecoder.decode("");

        }
    }

    interface GroupB {
        String valueB = StringDecoder.decode("");

        interface GroupBEntries {
            String entryB1 = StringDecoder.decode("");
            String entryB2 = StringDecoder.decode("");
            String entryB3 = StringDecoder.decode("");
        }
    }

    interface GroupC {
        String valueC = StringDecoder.decode("");

        interface GroupCEntries {
            String entryC1 = StringDecoder.decode("");
            String entryC2 = StringDecoder.decode("");
            String entryC3 = StringDecoder.decode("");
        }
    }

    interface GroupD {
        String valueD = StringDecoder.decode("");

        interface GroupDEntries {
            String entryD1 = StringDecoder.decode("");
            String entryD2 = StringDecoder.decode("");
            String entryD3 = StringDecoder.decode("");
            String entryD4 = StringDecoder.decode("");
            String entryD5 = StringDecoder.decode("");
            String entryD6 = StringDecoder.decode("");
            String entryD7 = StringDecoder.decode("");
            String entryD8 = StringDecoder.decode("");
        }
    }

    interface GroupE {
        String valueE = StringDecoder.decode("");

        interface GroupEEntries {
            String entryE1 = StringDecoder.decode("");
        }
    }

    /**
     * GroupFEntries is the largest table, entryF1 through entryF69. All 69 decode calls run the
     * first time any one of them is read.
     */
    interface GroupF {
        String valueF = StringDecoder.decode("");

        interface GroupFEntries {
            String entryF1 = StringDecoder.decode("");
            String entryF2 = StringDecoder.decode("");
            String entryF3 = StringDecoder.decode("");
            String entryF4 = StringDecoder.decode("");
            String entryF5 = StringDecoder.decode("");
            String entryF6 = StringDecoder.decode("");
            String entryF7 = StringDecoder.decode("");
            String entryF8 = StringDecoder.decode("");
            String entryF9 = StringDecoder.decode("");
            String entryF10 = StringDecoder.decode("");
            String entryF11 = StringDecoder.decode("");
            String entryF12 = StringDecoder.decode("");
            String entryF13 = StringDecoder.decode("");
            String entryF14 = StringDecoder.decode("");
            String entryF15 = StringDecoder.decode("");
            String entryF16 = StringDecoder.decode("");
            String entryF17 = StringDecoder.decode("");
            String entryF18 = StringDecoder.decode("");
            String entryF19 = StringDecoder.decode("");
            String entryF20 = StringDecoder.decode("");
            String entryF21 = StringDecoder.decode("");
            String entryF22 = StringDecoder.decode("");
            String entryF23 = StringDecoder.decode("");
            String entryF24 = StringDecoder.decode("");
            String entryF25 = StringDecoder.decode("");
            String entryF26 = StringDecoder.decode("");
            String entryF27 = StringDecoder.decode("");
            String entryF28 = StringDecoder.decode("");
            String entryF29 = StringDecoder.decode("");
            String entryF30 = StringDecoder.decode("");
            String entryF31 = StringDecoder.decode("");
            String entryF32 = StringDecoder.decode("");
            String entryF33 = StringDecoder.decode("");
            String entryF34 = StringDecoder.decode("");
            String entryF35 = StringDecoder.decode("");
            String entryF36 = StringDecoder.decode("");
            String entryF37 = StringDecoder.decode("");
            String entryF38 = StringDecoder.decode("");
            String entryF39 = StringDecoder.decode("");
            String entryF40 = StringDecoder.decode("");
            String entryF41 = StringDecoder.decode("");
            String entryF42 = StringDecoder.decode("");
            String entryF43 = StringDecoder.decode("");
            String entryF44 = StringDecoder.decode("");
            String entryF45 = StringDecoder.decode("");
            String entryF46 = StringDecoder.decode("");
            String entryF47 = StringDecoder.decode("");
            String entryF48 = StringDecoder.decode("");
            String entryF49 = StringDecoder.decode("");
            String entryF50 = StringDecoder.decode("");
            String entryF51 = StringDecoder.decode("");
            String entryF52 = StringDecoder.decode("");
            String entryF53 = StringDecoder.decode("");
            String entryF54 = StringDecoder.decode("");
            String entryF55 = StringDecoder.decode("");
            String entryF56 = StringDecoder.decode("");
            String entryF57 = StringDecoder.decode("");
            String entryF58 = StringDecoder.decode("");
            String entryF59 = StringDecoder.decode("");
            String entryF60 = StringDecoder.decode("");
            String entryF61 = StringDecoder.decode("");
            String entryF62 = StringDecoder.decode("");
            String entryF63 = StringDecoder.decode("");
            String entryF64 = StringDecoder.decode("");
            String entryF65 = StringDecoder.decode("");
            String entryF66 = StringDecoder.decode("");
            String entryF67 = StringDecoder.decode("");
            String entryF68 = StringDecoder.decode("");
            String entryF69 = StringDecoder.decode("");
        }
    }

    interface GroupG {
        String valueG = StringDecoder.decode("");
        interface GroupGEntries {
            String entryG1 = StringDecoder.decode("");
            String entryG2 = StringDecoder.decode("");
            String entryG3 = StringDecoder.decode("");
            String entryG4 = StringDecoder.decode("");

        }
    }

    /**
     * GroupH is initialized apart from the other groups, on the first read of valueH1, valueH2 or
     * valueH3.
     */
    interface GroupH {
        String valueH1 = StringDecoder.decode("");
        String valueH2 = StringDecoder.decode("");
        String valueH3 = StringDecoder.decode("");
    }
}
