/*
 * Returns the text after the last dot, or an empty string when the name has no dot or ends with
 * one.
 */
package com.dordatec.gulfstream.utils;

public class FormatUtils {

    public static String getExtension(String fileName) {
        String extension = "";
        int i = fileName.lastIndexOf("."); //the last occurrence of "."
        // For example, "photo.jpg" gives "jpg", "archive." gives "", and "README" gives "".
        if (i != -1 && i != fileName.length()-1) {
            extension = fileName.substring(i+1);
        }
        return extension;
    }
}
