package com.pridefen.customerapp.model;

/**
 * The answer to insert_order; only its HTTP status is read.
 */
public class OrderModel {
}
