package qualdata;

import android.text.TextUtils;

import com.ralvotro.tsx.bean.min_bean.qual.PictureItem;
import com.ralvotro.tsx.bean.min_bean.qual.PostQualBean;
import com.ralvotro.tsx.bean.min_bean.qual.QualBean;
import com.ralvotro.tsx.bean.min_bean.qual.QualItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The certificate types asked of each user type (1 药店, 2 诊所, 3 连锁公司, 4 商业公司) and of each
 * applicant type (1 法人, 2 委托人), built in so the screen has its lists before any answer. Once
 * the user's record is set, the lists of the user's own type carry the pictures last submitted.
 */
public class QualDataManager {

    private static QualDataManager instance;

    // {qualifyTypeId, name, must (1 = required), number of picture cells}, per type
    private static final Object[][][] USER_TYPES = {
            {{1, "营业执照", 1, 1}, {2, "药品经营许可证", 1, 1}, {3, "其他资质", 0, 3}},
            {{11, "营业执照", 1, 1}, {12, "医疗机构执业许可证", 1, 1}, {13, "其他资质", 0, 3}},
            {{21, "营业执照", 1, 1}, {22, "药品经营许可证", 1, 1}, {23, "其他资质", 0, 3}},
            {{31, "营业执照", 1, 1}, {32, "药品经营许可证", 1, 1}, {33, "其他资质", 0, 3}},
    };
    private static final Object[][][] AUTH_TYPES = {
            {{41, "法人身份证", 1, 2}},
            {{51, "委托人身份证", 1, 2}, {52, "委托书", 1, 1}},
    };

    private QualBean qualBean;

    public static QualDataManager getInstance() {
        if (instance == null) {
            instance = new QualDataManager();
        }
        return instance;
    }

    public void setQualBean(QualBean qualBean) {
        this.qualBean = qualBean;
    }

    /** The certificate types of a user type; for the user's own type, with the pictures last submitted. */
    public List<QualItemBean> getUserTypeItems(int userType) {
        List<QualItemBean> items = build(USER_TYPES, userType);
        if (qualBean == null || qualBean.authentication == null || qualBean.authentication.userType != userType
                || qualBean.certificates == null) {
            return items;
        }
        for (QualItemBean item : items) {
            for (PostQualBean.ImgInfo info : qualBean.certificates) {
                if (info.qualifyTypeId == item.qualifyTypeId && !TextUtils.isEmpty(info.url)) {
                    item.qualifyPicture = new ArrayList<>();
                    for (String url : info.url.split(",")) {
                        if (!TextUtils.isEmpty(url)) {
                            PictureItem picture = new PictureItem(item.isEdit);
                            picture.url = url;
                            item.qualifyPicture.add(picture);
                        }
                    }
                }
            }
        }
        return items;
    }

    /** The certificate types of an applicant type. */
    public List<QualItemBean> getAuthTypeItems(int authType) {
        return build(AUTH_TYPES, authType);
    }

    private static List<QualItemBean> build(Object[][][] table, int type) {
        List<QualItemBean> items = new ArrayList<>();
        if (type < 1 || type > table.length) {
            return items;
        }
        for (Object[] row : table[type - 1]) {
            QualItemBean item = new QualItemBean();
            item.qualifyTypeId = (Integer) row[0];
            item.qualifyTypeName = (String) row[1];
            item.qualifyTypeMust = (Integer) row[2];
            item.qualifyTypeNumber = (Integer) row[3];
            items.add(item);
        }
        return items;
    }
}
