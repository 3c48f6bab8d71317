/*
 * Defines fixed identifier strings for resource types of module content; callers compare a type
 * value against these constants. RESOURCE_TYPE_MICRO_SKILLS and RESOURCE_TYPE_TEST hold the same
 * string, so a match on one is always also a match on the other.
 */
package com.caldario.epaper.modules.epaper.bean;

public class ModuleContent$ResourceType {
    public static final String RESOURCE_TYPE_DICTATION = "3ac07125-31ac-11e5-a511-782bcb066f05";
    public static final String RESOURCE_TYPE_ESSAY = "05a3bf23-b65b-4d7f-956c-5db2b76b9c11";
    public static final String RESOURCE_TYPE_LESSON = "992a5055-e9d0-453f-ab40-666b4d7030bb";
    public static final String RESOURCE_TYPE_LISTEN_SPEAK = "fcfd6131-cdb6-4eb8-9cb9-031f710a8f15";
    public static final String RESOURCE_TYPE_MICRO_SKILLS = "1f693f76-02f5-4a40-861d-a8503df5183f";
    public static final String RESOURCE_TYPE_ONLINE_ANSWER = "c458a8d4-e3ca-403c-b6b2-ae166e955590";
    public static final String RESOURCE_TYPE_SENTENCES = "6ed8a021-8cd1-45b1-8ec1-a6369dfb19ae";
    public static final String RESOURCE_TYPE_TEST = "1f693f76-02f5-4a40-861d-a8503df5183f";
    public static final String RESOURCE_TYPE_TRAIN = "2bea5300-972e-494f-b730-6cbc05f0a717";
    public static final String RESOURCE_TYPE_VIDEO_EXPLAIN = "eb5d05a2-d604-4879-8f9a-be5a45ae414e";
    public static final String RESOURCE_TYPE_WORD = "a7527f97-14e6-44ef-bf73-3039033f128e";
}
