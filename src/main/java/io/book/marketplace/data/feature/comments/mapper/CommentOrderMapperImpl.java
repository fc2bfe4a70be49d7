/*
 * Empty concrete subclass, so every member is inherited from CommentOrderMapper.
 */
package io.book.marketplace.data.feature.comments.mapper;

public class CommentOrderMapperImpl extends CommentOrderMapper {

}
