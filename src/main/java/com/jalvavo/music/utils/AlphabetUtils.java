package com.jalvavo.music.utils;

import com.jalvavo.music.models.beans.CountryInfo;
import com.jalvavo.music.viewmodels.library.libraryBean.MusicItemBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import music.commonlibrary.datasource.bean.DbMusic;

/**
 * The index letters of a list sorted by name: each first letter with the position of its first
 * row ("#" for names that do not start with a letter).
 */
public class AlphabetUtils {

    public static Map<String, Integer> getAlphabets(List<?> items) {
        Map<String, Integer> alphabets = new LinkedHashMap<>();
        for (int i = 0; i < items.size(); i++) {
            String name = nameOf(items.get(i));
            if (name == null || name.isEmpty()) {
                continue;
            }
            char first = name.charAt(0);
            String letter = Character.isLetter(first) ? String.valueOf(first).toUpperCase(Locale.getDefault()) : "#";
            if (!alphabets.containsKey(letter)) {
                alphabets.put(letter, i);
            }
        }
        return alphabets;
    }

    private static String nameOf(Object item) {
        if (item instanceof CountryInfo) {
            return ((CountryInfo) item).getName();
        }
        if (item instanceof MusicItemBean) {
            item = ((MusicItemBean) item).getMusic();
        }
        return item instanceof DbMusic ? ((DbMusic) item).title : null;
    }
}
