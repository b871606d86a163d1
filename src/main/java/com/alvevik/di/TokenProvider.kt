package com.alvevik.di

/** The token that the CRM, EU and config clients send; the same contract as the social module's. */
interface TokenProvider : com.community.di.TokenProvider
