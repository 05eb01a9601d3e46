package com.ralvotro.tsx.bean.min_bean.qual;

import java.util.List;

/** One certificate type with its picture cells; qualifyTypeMust 1 = required, qualifyTypeNumber = cells shown. */
public class QualItemBean {

    public int qualifyTypeId;
    public String qualifyTypeName;
    public int qualifyTypeMust;
    public int qualifyTypeNumber;
    public List<PictureItem> qualifyPicture;
    public boolean isEdit;

    /** Sets the edit mode of the item and of its pictures. */
    public void setEdit(boolean edit) {
        isEdit = edit;
        if (qualifyPicture != null) {
            for (PictureItem item : qualifyPicture) {
                item.isEdit = edit;
            }
        }
    }
}
