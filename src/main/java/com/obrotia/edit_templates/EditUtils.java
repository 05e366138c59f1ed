/*
 * Holds the result of an edit upload as three serializable URL strings: a picture, an XML file and
 * a zip archive.
 */
package com.obrotia.edit_templates;

import java.io.Serializable;

public class EditUtils {

    /**
     * 页面编辑信息带xml内容
     *
     */
    public static class UploadCHWResult implements Serializable {
        public String picUrl;
        public String xmlUrl;
        public String zipUrl;
    }
}
