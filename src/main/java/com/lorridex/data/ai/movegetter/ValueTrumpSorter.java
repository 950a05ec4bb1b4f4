package com.lorridex.data.ai.movegetter;

import com.lorridex.data.card.Card;
import com.lorridex.data.card.CardColor;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders cards by trump color and value, ascending or descending.
 */
public class ValueTrumpSorter implements Comparator<Card>, Serializable {
    private static final long serialVersionUID = 2523193224075987878L;
    private final CardColor trumpColor;
    private final boolean highestFirst;

    /**
     * @param trumpColor   the trump color
     * @param highestFirst true if result should show the highest first
     */
    public ValueTrumpSorter(final CardColor trumpColor, final boolean highestFirst) {
        this.trumpColor = trumpColor;
        this.highestFirst = highestFirst;
    }

    @Override
    public int compare(final Card c1, final Card c2) {
        final int multiplier = highestFirst ? -1 : 1;

        final CardColor c1Color = c1.color;
        final CardColor c2Color = c2.color;

        // compare trump cards first
        if (!c1Color.equals(c2Color)) {
            if (c1Color.equals(trumpColor)) {
                return multiplier;
            } else if (c2Color.equals(trumpColor)) {
                return -1 * multiplier;
            }
        }

        return (c1.value.equals(c2.value) ? c1.compareTo(c2) : (c1.value.value - c2.value.value)) * multiplier;
    }
}
