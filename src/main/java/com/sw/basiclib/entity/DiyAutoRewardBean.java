package com.sw.basiclib.entity;

/**
 * An entry of OpenAdBean's ad list.
 */
public class DiyAutoRewardBean {
}
