package app.resources;

/**
 * Contains constants for the identifiers of the attributes of styleable
 * resources.
 */
public abstract class AttrIds {

    /**
     * Resource IDs for 5 attributes of a styleable resource.
     */
    public static final int[] ATTRS_GROUP_A = new int[] {
            16843173,
            16843551,
            16844359,
            2130968625,
            2130969222
    };

    /**
     * Resource IDs for 8 attributes of a styleable resource.
     */
    public static final int[] ATTRS_GROUP_B = new int[] {
            2130969115,
            2130969116,
            2130969117,
            2130969118,
            2130969119,
            2130969120,
            2130969121,
            2130969122
    };

    /**
     * Resource IDs for 10 attributes of a styleable resource.
     */
    public static final int[] ATTRS_GROUP_C = new int[] {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969113,
            2130969123,
            2130969124,
            2130969125,
            2130969949
    };

    /**
     * Resource IDs for 12 attributes of a styleable resource.
     */
    public static final int[] ATTRS_GROUP_D = new int[] {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };

    /**
     * Resource IDs for 2 attributes of a styleable resource.
     */
    public static final int[] ATTRS_GROUP_E = new int[] {
            16843173,
            16844052
    };
}
