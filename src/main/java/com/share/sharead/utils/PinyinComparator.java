/*
 * Orders city entries by their letter key for the indexed list, with the "#" group after every
 * letter.
 */
package com.share.sharead.utils;

import java.util.Comparator;

/**
 * 按首字母A-Z排序，#排在最后
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean other1 = o1.getLetters().equals("#");
        boolean other2 = o2.getLetters().equals("#");
        if (other1 || other2) {
            // Boolean.compare puts false before true, so a "#" entry sorts after a lettered one
            // and two "#" entries compare equal.
            return Boolean.compare(other1, other2);
        }
        return o1.getLetters().compareTo(o2.getLetters());
    }
}
