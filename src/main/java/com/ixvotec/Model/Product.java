/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.ixvotec.Model;

public class Product {
}
