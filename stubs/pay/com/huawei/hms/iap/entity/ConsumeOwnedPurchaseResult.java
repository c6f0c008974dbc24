/*
 * STAND-IN for Huawei in-app purchases (HMS IAP, a billing service that cannot be had here): the (empty) answer of one
 * call.
 */
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult {
}
