package com.galmevio.jdroid.packagename;

/**
 * XML resource IDs of type 0x08. For example, 2131230720 is 0x7F080000, entry 0.
 */
public final class R$xml {
    public static final int preferences = 2131230720;
    public static final int searchable = 2131230721;
    public static final int searchable_tv = 2131230722;
    public static final int widget_info_detail = 2131230723;
}
