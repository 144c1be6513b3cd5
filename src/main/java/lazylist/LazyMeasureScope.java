package lazylist;

public interface LazyMeasureScope {

    public int getBeforeContentPadding();

    public float getSpacingFor(int index, int axis);

    public Integer getSpanOf(int position);

    public int getAfterContentPadding();

    /**
     * measure suspends, with the continuation as its last argument. placeItems puts a placeable at
     * x, y.
     */
    public Object measure(so.p_2 content, ko.d_2 continuation);

    public void placeItems(w.u_2 placeable, int x, int y);

    public k2.d_2 getDensity();

    public int getViewportHeight();

    public int getViewportWidth();

    public int getItemCount();
}
