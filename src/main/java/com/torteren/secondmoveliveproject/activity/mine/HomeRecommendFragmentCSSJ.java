package com.torteren.secondmoveliveproject.activity.mine;

/**
 * The recommended users under the other name the app binds.
 */
public class HomeRecommendFragmentCSSJ extends HomeRecommendFragment {
}
