package paging;

import java.util.List;

/** One page of a paged answer. */
public class PageData<T> {

    public List<T> data;
    public int current_page;
    public int last_page;
    public int total;
}
