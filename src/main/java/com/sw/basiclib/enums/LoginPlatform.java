/*
 * Login platforms; it declares a single constant, Tourist.
 */
package com.sw.basiclib.enums;

public enum LoginPlatform {
    Tourist
}
