package com.obrotia.edit_templates;

import java.io.Serializable;

/**
 * 页面编辑信息带xml内容
 *
 */
public class EditUtils$UploadCHWResult implements Serializable {
    public String picUrl;
    public String xmlUrl;
    public String zipUrl;
}
