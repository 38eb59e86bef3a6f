package uni.UNIE7FC6F0.base;

/**
 * @description: BaseModel
 */
public interface BaseModel {
}
