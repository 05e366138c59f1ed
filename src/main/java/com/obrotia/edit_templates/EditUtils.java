package com.obrotia.edit_templates;

public class EditUtils {

}
