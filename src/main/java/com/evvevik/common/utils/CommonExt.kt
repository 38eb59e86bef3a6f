/*
 * Wraps an HTML fragment in a complete page with a viewport meta tag and an inline stylesheet,
 * then loads it into the WebView. The stylesheet takes its body font size and line height from the
 * parameters and limits images, videos and iframes to the view width. The WebView settings are
 * changed before the page loads, so they apply to it.
 */
package com.evvevik.common.utils

import android.webkit.WebView
import kotlin.text.trimIndent

fun WebView.loadRichText(
    content: String,
    fontSizeSp: Int = 16, // 正文字号（默认16sp，可按需调整）
    lineHeight: Float = 1.1f  // 行高（默认1.1倍）
) {
    // 1. 基础配置
    settings.apply {
        javaScriptEnabled = true
        useWideViewPort = true
        loadWithOverviewMode = true
        // A fixed zoom of 100 stops the system text scale from resizing the page, so fontSizeSp is
        // used as CSS pixels: the default 16 becomes body font-size 16px.
        textZoom = 100 // 禁用系统缩放，用CSS控制
    }

    // 2. 构建自适应HTML（核心：compatibility样式）
    val style = """
        <style>
            /* 基础重置 */
            * {
                max-width: 100% !important;
                box-sizing: border-box !important;
            }
            body {
                font-size: ${fontSizeSp}px;
                line-height: ${lineHeight};
                word-wrap: break-word;
                font-family: sans-serif;
                margin: 0;
                padding: 0px; /* 页面四周留白，防止文字贴边 */
                color: #767C8B;
            }
            /* 图片自适应：这是解决“文字变小”的关键 */
            img {
                width: auto !important;
                height: auto !important;
                max-width: 100% !important;
                display: block;
                margin: 8px auto; /* 图片居中，上下留间距 */
            }
            /* 视频和 iframe 自适应 */
            video, iframe {
                width: 100% !important;
                height: auto !important;
            }
            /* 段落间距压缩 */
            p {
                margin: 0 0 8px 0;
                color:#333333;
            }
        </style>
    """.trimIndent()

    // Content is inserted into the body unescaped, so its markup renders and falls under the style
    // rules. The page loads with a null base URL and UTF-8 encoding.
    val html = """
        <!DOCTYPE html>
        <html>
        <head>
            <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no">
            $style
        </head>
        <body>
            $content
        </body>
        </html>
    """.trimIndent()

    // 3. 加载HTML
    this.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
}
