<?xml version="1.0" encoding="UTF-8"?>
<!-- Renders the J2C migration report (J2CMigrationStore: DialogSettings sections and items, j2cImageFolder from XMLInsert) as HTML. J2CMigrationXSL.copy joins the lines: keep every tag and text on one line. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" encoding="UTF-8" indent="yes"/>
<xsl:variable name="img" select="(//j2cImageFolder/@location)[1]"/>
<xsl:template match="/">
	<html>
	<head>
	<title>J2C Migration Report</title>
	<style type="text/css">
	<xsl:text>body { font-family: Arial, Helvetica, sans-serif; font-size: 10pt; margin: 1em; }</xsl:text>
	<xsl:text> table { border-collapse: collapse; margin: 0.3em 0; }</xsl:text>
	<xsl:text> th, td { border: 1px solid #bbb; padding: 2px 6px; text-align: left; vertical-align: top; }</xsl:text>
	<xsl:text> th { background: #e8ecf4; }</xsl:text>
	<xsl:text> h2 { background: #dde4f0; padding: 3px 6px; margin-top: 1.5em; }</xsl:text>
	<xsl:text> .sec { margin-left: 1.2em; border-left: 2px solid #dde4f0; padding-left: 0.6em; }</xsl:text>
	<xsl:text> .name { font-weight: bold; margin-top: 0.4em; }</xsl:text>
	<xsl:text> .key { color: #555; }</xsl:text>
	<xsl:text> .error { color: #b00000; font-weight: bold; }</xsl:text>
	<xsl:text> .warning { color: #8a5a00; font-weight: bold; }</xsl:text>
	<xsl:text> .note { background: #fff6d0; border: 1px solid #d9c36a; padding: 4px 8px; margin: 0.4em 0; }</xsl:text>
	<xsl:text> img { vertical-align: middle; margin-right: 3px; }</xsl:text>
	</style>
	</head>
	<body>
	<h1>J2C Migration Report</h1>
	<xsl:apply-templates select="section"/>
	</body>
	</html>
</xsl:template>
<!-- the root section: summary of the services, then each service -->
<xsl:template match="/section">
	<table>
	<tr><th>Service</th><th>Status</th><th>Errors</th><th>Warnings</th></tr>
	<xsl:for-each select="section[not(starts-with(@name,'Status-'))]">
		<tr>
		<td><a href="#{generate-id()}"><xsl:value-of select="@name"/></a></td>
		<td><xsl:call-template name="state"/></td>
		<td><xsl:value-of select="count(.//section[starts-with(@name,'Status-')]/item[contains(@key,':error')])"/></td>
		<td><xsl:value-of select="count(.//section[starts-with(@name,'Status-')]/item[contains(@key,':warning')])"/></td>
		</tr>
	</xsl:for-each>
	</table>
	<xsl:call-template name="problems"><xsl:with-param name="msgs" select="section[starts-with(@name,'Status-')]/item"/></xsl:call-template>
	<xsl:for-each select="section[not(starts-with(@name,'Status-'))]">
		<h2 id="{generate-id()}">
		<xsl:if test="$img"><img src="{$img}/service.gif" alt=""/></xsl:if>
		<xsl:value-of select="@name"/>
		<xsl:text> - </xsl:text>
		<xsl:call-template name="state"/>
		</h2>
		<xsl:for-each select=".//item[@key='AdditionalInfo']">
			<div class="note"><xsl:value-of select="@value"/></div>
		</xsl:for-each>
		<xsl:call-template name="problems"><xsl:with-param name="msgs" select=".//section[starts-with(@name,'Status-')]/item"/></xsl:call-template>
		<xsl:call-template name="content"/>
	</xsl:for-each>
</xsl:template>
<!-- the status of a service: worst severity of its messages -->
<xsl:template name="state">
	<xsl:variable name="msgs" select=".//section[starts-with(@name,'Status-')]/item"/>
	<xsl:choose>
	<xsl:when test="$msgs[contains(@key,':error')]"><xsl:call-template name="icon"><xsl:with-param name="sev" select="'error'"/></xsl:call-template><span class="error">Error</span></xsl:when>
	<xsl:when test="$msgs[contains(@key,':warning')]"><xsl:call-template name="icon"><xsl:with-param name="sev" select="'warning'"/></xsl:call-template><span class="warning">Warning</span></xsl:when>
	<xsl:when test=".//item[@key='AdditionalInfo']">Not migrated</xsl:when>
	<xsl:otherwise>OK</xsl:otherwise>
	</xsl:choose>
</xsl:template>
<xsl:template name="icon">
	<xsl:param name="sev"/>
	<xsl:if test="$img and ($sev = 'error' or $sev = 'warning')"><img src="{$img}/{$sev}.gif" alt="{$sev}"/></xsl:if>
</xsl:template>
<!-- the messages given, with where they belong -->
<xsl:template name="problems">
	<xsl:param name="msgs"/>
	<xsl:if test="$msgs">
		<table>
		<tr><th>Severity</th><th>Stage</th><th>Where</th><th>Message</th></tr>
		<xsl:for-each select="$msgs">
			<xsl:variable name="sev" select="substring-after(@key,':')"/>
			<tr>
			<td>
			<xsl:choose>
			<xsl:when test="starts-with($sev,'error')"><xsl:call-template name="icon"><xsl:with-param name="sev" select="'error'"/></xsl:call-template><span class="error">Error</span></xsl:when>
			<xsl:when test="starts-with($sev,'warning')"><xsl:call-template name="icon"><xsl:with-param name="sev" select="'warning'"/></xsl:call-template><span class="warning">Warning</span></xsl:when>
			<xsl:when test="starts-with($sev,'information')">Information</xsl:when>
			</xsl:choose>
			</td>
			<td>
			<xsl:choose>
			<xsl:when test="starts-with(@key,'PreStatus')">Validation</xsl:when>
			<xsl:when test="starts-with(@key,'PostStatus')">Generation</xsl:when>
			</xsl:choose>
			</td>
			<td><xsl:value-of select="substring-after(../@name,'Status-')"/></td>
			<td><xsl:value-of select="@value"/></td>
			</tr>
		</xsl:for-each>
		</table>
	</xsl:if>
</xsl:template>
<!-- the items, lists and sub-sections of a section -->
<xsl:template name="content">
	<xsl:variable name="rows" select="item[@key != 'AdditionalInfo' and @value != ../@name] | list"/>
	<xsl:if test="$rows">
		<table>
		<xsl:for-each select="$rows">
			<tr>
			<td class="key"><xsl:call-template name="label"><xsl:with-param name="k" select="@key"/></xsl:call-template></td>
			<td>
			<xsl:value-of select="@value"/>
			<xsl:for-each select="item"><xsl:if test="position() &gt; 1"><xsl:text>, </xsl:text></xsl:if><xsl:value-of select="@value"/></xsl:for-each>
			</td>
			</tr>
		</xsl:for-each>
		</table>
	</xsl:if>
	<xsl:apply-templates select="section[not(starts-with(@name,'Status-'))]"/>
</xsl:template>
<xsl:template match="section">
	<xsl:choose>
	<xsl:when test="@name = ../@name"><xsl:call-template name="content"/></xsl:when>
	<xsl:otherwise>
		<div class="sec">
		<div class="name">
		<xsl:variable name="msgs" select="section[starts-with(@name,'Status-')]/item"/>
		<xsl:choose>
		<xsl:when test="$msgs[contains(@key,':error')]"><xsl:call-template name="icon"><xsl:with-param name="sev" select="'error'"/></xsl:call-template></xsl:when>
		<xsl:when test="$msgs[contains(@key,':warning')]"><xsl:call-template name="icon"><xsl:with-param name="sev" select="'warning'"/></xsl:call-template></xsl:when>
		</xsl:choose>
		<xsl:value-of select="@name"/>
		</div>
		<xsl:call-template name="content"/>
		</div>
	</xsl:otherwise>
	</xsl:choose>
</xsl:template>
<!-- an item key without the index the store appends (Name0, JNDI name1, Name:0) -->
<xsl:template name="label">
	<xsl:param name="k"/>
	<xsl:variable name="last" select="substring($k,string-length($k))"/>
	<xsl:choose>
	<xsl:when test="$last != '' and (contains('0123456789',$last) or ($last = ':' and string-length($k) &gt; 1))"><xsl:call-template name="label"><xsl:with-param name="k" select="substring($k,1,string-length($k)-1)"/></xsl:call-template></xsl:when>
	<xsl:otherwise><xsl:value-of select="$k"/></xsl:otherwise>
	</xsl:choose>
</xsl:template>
</xsl:stylesheet>
