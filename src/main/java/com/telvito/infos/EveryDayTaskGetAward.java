package com.telvito.infos;

/**
 * Reply of the daily task award request. No caller reads a field of it: the request's success is
 * all the app uses.
 */
public class EveryDayTaskGetAward {
}
