package com.alvovik.zforgan.business;

enum Environment2 {
    DEVELOPMENT, TEST, PRODUCTION
}
