/*
 * Splits a comma-separated coordinate string into its parts. The lat methods keep the text before
 * the first comma and the lng methods keep the text after it, each pair offered as a Double or as
 * a String.
 */
package com.seldarex.artem.weatherincity;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class LatLngConverter {

    public static Double getLngDouble(String str) {
        ArrayList<String> token = new ArrayList<String>();
        // Passing true makes each comma its own token, which is how the loop below finds the split
        // point.
        StringTokenizer stringTokenizer = new StringTokenizer(str, ",", true);
        StringBuilder newlng = new StringBuilder();

        boolean first = false;
        while ((stringTokenizer.hasMoreTokens())) {
            token.add(stringTokenizer.nextToken().toString());
        }
        for (int i = 0; i < token.size(); i++) {
            // Every comma sets the flag and is skipped, and all later non-comma tokens are joined,
            // so 55.7,37.6 gives 37.6 and 1,2,3 gives 23; with no comma the result is empty and
            // Double.valueOf throws NumberFormatException.
            if (token.get(i).equals(",")) {
                first = true;
                continue;
            }
            if (first) {
                newlng.append(token.get(i));
            }
        }
        // Double.valueOf trims surrounding whitespace, so 55.7, 37.6 parses to 37.6 here while
        // getLngString keeps the leading space.
        return Double.valueOf(String.valueOf(newlng));
    }

    public static Double getLatDouble(String str) {
        ArrayList<String> token = new ArrayList<String>();
        StringTokenizer stringTokenizer = new StringTokenizer(str, ",", true);
        StringBuilder newlat = new StringBuilder();

        boolean first = false;
        while ((stringTokenizer.hasMoreTokens())) {
            token.add(stringTokenizer.nextToken().toString());
        }
        for (int i = 0; i < token.size(); i++) {
            // Once the first comma is seen all remaining tokens are skipped, so 55.7,37.6 gives
            // 55.7 and a string without a comma is returned whole.
            if (first) {
                continue;
            }
            if (!token.get(i).equals(",")) {
                newlat.append(token.get(i));
            } else {
                first = true;
            }
        }
        return Double.valueOf(String.valueOf(newlat));
    }

    public static String getLngString(String str) {
        ArrayList<String> token = new ArrayList<String>();
        StringTokenizer stringTokenizer = new StringTokenizer(str, ",", true);
        StringBuilder newlng = new StringBuilder();

        boolean first = false;
        while ((stringTokenizer.hasMoreTokens())) {
            token.add(stringTokenizer.nextToken().toString());
        }
        for (int i = 0; i < token.size(); i++) {
            if (token.get(i).equals(",")) {
                first = true;
                continue;
            }
            if (first) {
                newlng.append(token.get(i));
            }
        }
        return String.valueOf(newlng);
    }

    public static String getLatString(String str) {
        ArrayList<String> token = new ArrayList<String>();
        StringTokenizer stringTokenizer = new StringTokenizer(str, ",", true);
        StringBuilder newlat = new StringBuilder();

        boolean first = false;
        while ((stringTokenizer.hasMoreTokens())) {
            token.add(stringTokenizer.nextToken().toString());
        }
        for (int i = 0; i < token.size(); i++) {
            if (first) {
                continue;
            }
            if (!token.get(i).equals(",")) {
                newlat.append(token.get(i));
            } else {
                first = true;
            }
        }
        return String.valueOf(newlat);
    }
}
