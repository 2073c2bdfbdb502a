package com.lanveno.mcache.handler.bean;

import java.lang.annotation.Annotation;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 一次被拦截的调用：方法上的注解与切点
 */
public record CacheTarget<T extends Annotation>(T annotation, ProceedingJoinPoint joinPoint) {
}
