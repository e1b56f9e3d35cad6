package de.dralarex.android.location.list;

/**
 * A house or section of the house plan list.
 */
public class HousePlanEntry {

    /**
     * HousePlanEntry object is an section.
     */
    public static final int SECTION = 0;

    /**
     * HousePlanEntry object is an item.
     */
    public static final int ITEM = 1;

    /**
     * Reference of House object contained in this item.
     */
    public House mHouse = null;

    /**
     * Headline ot this section. (Empty for items)
     */
    public String mHeadline = "";

    /**
     * Type, must be either ITEM or SECTION.
     */
    public int mType = ITEM;

    /**
     * Color for this section view.
     */
    public int colorResId = 0;
}
