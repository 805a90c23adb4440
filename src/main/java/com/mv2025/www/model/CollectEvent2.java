/*
 * Holds the outcome of a collect toggle for one product: three list positions, the new collect
 * flag and the product id. The constructor sets all of them, and setters can replace any of them
 * later.
 */
package com.mv2025.www.model;

public class CollectEvent2 {

    private int modulePosition;

    private boolean collect;

    private String product_id;
    private int position;

    //类型模块下的品牌的position
    private int brandPosiiton;

    /**
     * Argument order differs from field order, with brandPosiiton second and position third.
     * Swapping two of the int arguments still compiles but silently mixes up the positions.
     */
    public CollectEvent2(int modulePosition,int brandPosiiton,int position,boolean collect, String product_id) {
        this.modulePosition = modulePosition;
        this.brandPosiiton = brandPosiiton;
        this.position = position;
        this.collect = collect;
        this.product_id = product_id;
    }

    public int getBrandPosiiton() {
        return brandPosiiton;
    }

    public int getModulePosition() {
        return modulePosition;
    }

    public int getPosition() {
        return position;
    }

    public String getProduct_id() {
        return product_id;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setBrandPosiiton(int brandPosiiton) {
        this.brandPosiiton = brandPosiiton;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setModulePosition(int modulePosition) {
        this.modulePosition = modulePosition;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
