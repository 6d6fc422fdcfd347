package app.card.info;

/**
 * Class for card info.
 *
 * It provides functions to get detail info from card info.
 */
public class CardInfo {

    public String label;
    public String code;
    public Details detail;

    public String getDetailLabel() {
        return detail == null ? null : detail.label;
    }

    public String getDetailCode() {
        return detail == null ? null : detail.code;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public Boolean isDetailFlag() {
        return detail == null ? null : detail.flag;
    }

    /**
     * Card details.
     */
    public class Details {

        public String label;
        public String code;
        public boolean flag;
    }
}
