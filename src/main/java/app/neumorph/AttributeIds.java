/*
 * Holds seven public static int arrays and no behavior of its own. Each array lists its values in
 * ascending order, and some values recur across groups, such as 2130903682 in both attrGroupA and
 * attrGroupB.
 */
package app.neumorph;

public final class AttributeIds {
    public static final int[] attrGroupA={2130903670, 2130903682, 2130903683, 2130903684};
    public static final int[] attrGroupB={2130903660, 2130903661, 2130903662, 2130903664, 2130903666, 2130903668, 2130903679,
            2130903680, 2130903682, 2130903683};
    public static final int[] attrGroupC={2130903660, 2130903675, 2130903676, 2130903677, 2130903678};
    public static final int[] attrGroupD={2130903656, 2130903657, 2130903658, 2130903659, 2130903663, 2130903665, 2130903667};
    public static final int[] attrGroupE={2130903652, 2130903653, 2130903654, 2130903655, 2130903671, 2130903675, 2130903676,
            2130903677, 2130903678, 2130903681};
    public static final int[] attrGroupF={2130903323, 2130903325, 2130903462, 2130903465, 2130903670, 2130903717, 2130903718,
            2130903719, 2130903720};
    public static final int[] attrGroupG={2130903669, 2130903671, 2130903681, 2130903787};
}
