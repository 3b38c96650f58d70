/*
 * Names the three deployment stages the business layer can run against.
 */
package com.alvovik.zforgan.business;

enum Environment {
    DEVELOPMENT, TEST, PRODUCTION
}
