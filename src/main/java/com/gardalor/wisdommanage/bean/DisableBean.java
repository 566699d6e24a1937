package com.gardalor.wisdommanage.bean;

/**
 * 物品报废记录：who scrapped it, when, why and the photos. Same record shape as ErrorRecords
 * (JSON keys createBy, createDate, message, picture).
 */
public class DisableBean extends ErrorRecords {
}
