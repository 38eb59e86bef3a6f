/*
 * Masks secrets in a record's message by running four regex replacements in sequence, each one on
 * the output of the one before.
 */
package com.lanvoria.monorepo.framework.log.adapter

import com.lanvoria.monorepo.framework.log.capability.LogSanitizer
import com.lanvoria.monorepo.framework.log.contract.LogRecord

/**
 * 4 条脱敏规则（按顺序依次替换）：
 *  1. Bearer token: `(?i)Bearer\s+[A-Za-z0-9\-._~+/]+=*` → `[REDACTED_TOKEN]`
 *  2. JWT: `eyJ[A-Za-z0-9\-_]+\.[A-Za-z0-9\-_]+\.[A-Za-z0-9\-_]+` → `[REDACTED_JWT]`
 *  3. 中国手机号: `(?<!\d)1[3-9]\d{9}(?!\d)` → `***PHONE***`
 *  4. 键值对: `(?i)(password|secret|apikey)\s*[=:]\s*\S+` → `$1=[REDACTED]`
 */
class DefaultSanitizer : LogSanitizer {

    /**
     * Only message is rewritten, and tag, screen and all other fields are copied unchanged.
     */
    override fun sanitize(record: LogRecord): LogRecord =
        record.copy(message = sanitizeString(record.message))

    companion object {
        // Order matters here: the Bearer rule runs first, so "Bearer eyJ…" becomes a single
        // [REDACTED_TOKEN] and the JWT rule never sees it. The phone lookarounds skip 11-digit
        // runs inside longer numbers. The key rule keeps the key's case but forces "=", so
        // "Password: x" becomes "Password=[REDACTED]".
        private val rules: List<Pair<Regex, String>> = listOf(
            Regex("""(?i)Bearer\s+[A-Za-z0-9\-._~+/]+=*""") to "[REDACTED_TOKEN]",
            Regex("""eyJ[A-Za-z0-9\-_]+\.[A-Za-z0-9\-_]+\.[A-Za-z0-9\-_]+""") to "[REDACTED_JWT]",
            Regex("""(?<!\d)1[3-9]\d{9}(?!\d)""") to "***PHONE***",
            Regex("""(?i)(password|secret|apikey)\s*[=:]\s*\S+""") to "$1=[REDACTED]",
        )

        /** 纯函数版本：对任意文本应用全部脱敏规则。 */
        fun sanitizeString(text: String): String =
            rules.fold(text) { acc, (pattern, replacement) ->
                pattern.replace(acc, replacement)
            }
    }
}
