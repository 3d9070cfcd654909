/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.telvito.qyyz.entity;

public class TextEntity {
}
