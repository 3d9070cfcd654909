/*
 * Plain data holder for the home banners: three lists of one shared banner type, each read and
 * replaced whole through its getter and setter. The class adds no checks, so a list never set
 * stays null and callers must handle null as well as empty.
 */
package com.telvito.bean;

import java.util.List;

/**
 * Home page banners: the main carousel and the two small left and right carousels.
 */
public class HomeBannerBean {

    /**
     * All three lists use CarouselListBean, so each banner of any carousel carries the same two
     * fields.
     */
    private List<CarouselListBean> carouselList;
    private List<CarouselListBean> carouselLeftList;
    private List<CarouselListBean> carouselRightList;

    public List<CarouselListBean> getCarouselList() {
        return carouselList;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through the
     * getter.
     */
    public void setCarouselList(List<CarouselListBean> carouselList) {
        this.carouselList = carouselList;
    }

    public List<CarouselListBean> getCarouselLeftList() {
        return carouselLeftList;
    }

    public void setCarouselLeftList(List<CarouselListBean> carouselLeftList) {
        this.carouselLeftList = carouselLeftList;
    }

    public List<CarouselListBean> getCarouselRightList() {
        return carouselRightList;
    }

    public void setCarouselRightList(List<CarouselListBean> carouselRightList) {
        this.carouselRightList = carouselRightList;
    }

    /**
     * One banner: picture URL and the route path opened on a tap.
     */
    public static class CarouselListBean {

        private String bannerPicture;
        private String androidJumpPath;

        public String getBannerPicture() {
            return bannerPicture;
        }

        public void setBannerPicture(String bannerPicture) {
            this.bannerPicture = bannerPicture;
        }

        public String getAndroidJumpPath() {
            return androidJumpPath;
        }

        public void setAndroidJumpPath(String androidJumpPath) {
            this.androidJumpPath = androidJumpPath;
        }
    }
}
