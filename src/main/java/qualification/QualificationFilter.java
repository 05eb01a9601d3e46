package qualification;

/** The filter of a salesman's customer-qualification list. */
public class QualificationFilter {

    public int status;
    public int up;
    public String name;
    public String province;
    public String city;
    public String district;
}
